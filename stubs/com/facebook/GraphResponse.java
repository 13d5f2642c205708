// Stand-in for Facebook login (its sign-in needs Facebook's servers): the raw answer of a request,
// which the app doesn't read.
package com.facebook;

public class GraphResponse {
}
