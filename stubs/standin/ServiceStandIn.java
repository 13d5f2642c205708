// Stand-in for the service's API (https://m.service.example/, not reachable here) and for Naver's
// profile API: a small HTTP server on 127.0.0.1 and a free port, started by tests. The three form
// POSTs of MainRouter are answered from an in-memory member table, GET /v1/nid/me from the tokens
// that the Naver login stand-in issued.
package standin;

import com.google.gson.Gson;
import com.nhn.android.naverlogin.OAuthLogin;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers login and sign-up form posts from a member list kept in memory, and profile lookups from
 * bearer tokens. Each request body is read as URL-encoded UTF-8 pairs and matched against members
 * by member_id plus either member_pw or member_join_type. Replies are Gson JSON with code,
 * code_msg and, on success, member_idx. Members get consecutive idx values from 1, from both
 * addMember and sign-up, and the object's lock guards the list. The server starts on construction,
 * baseUrl gives its address, and stop ends it.
 */
public class ServiceStandIn {
    private static final String SUCCESS = "1";
    private static final String REFUSAL = "0";

    private final HttpServer server;
    private final List<Map<String, String>> members = new ArrayList<>();

    public ServiceStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/native_login/", this::answerLogin);
        server.createContext("/v1/nid/me", this::answerProfile);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String naverApiUrl() {
        return baseUrl() + "v1/nid/me";
    }

    /** Adds a member (memberPw null for an SNS member, joinType null for an email one); answers its idx. */
    public synchronized String addMember(String memberId, String memberPw, String joinType) {
        Map<String, String> member = new HashMap<>();
        member.put("member_idx", String.valueOf(members.size() + 1));
        member.put("member_id", memberId);
        member.put("member_pw", memberPw);
        member.put("member_join_type", joinType);
        members.add(member);
        return member.get("member_idx");
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized Map<String, String> find(Map<String, String> form, String key) {
        for (Map<String, String> member : members) {
            if (form.get("member_id") != null && form.get("member_id").equals(member.get("member_id"))
                    && form.get(key) != null && form.get(key).equals(member.get(key))) {
                return member;
            }
        }
        return null;
    }

    private void answerLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange.getRequestBody());
        Map<String, String> member;
        Map<String, String> answer;
        switch (exchange.getRequestURI().getPath()) {
            case "/native_login/member_login":
                member = find(form, "member_pw");
                answer = member != null ? answer(SUCCESS, "로그인되었습니다.", member.get("member_idx"))
                        : answer(REFUSAL, "아이디 또는 비밀번호가 일치하지 않습니다.", null);
                break;
            case "/native_login/sns_member_login":
                member = find(form, "member_join_type");
                answer = member != null ? answer(SUCCESS, "로그인되었습니다.", member.get("member_idx"))
                        : answer(REFUSAL, "가입되지 않은 회원입니다. 회원가입을 진행해 주세요.", null);
                break;
            case "/native_login/sns_member_reg_in":
                answer = join(form);
                break;
            default:
                send(exchange, 404, answer(REFUSAL, "없는 주소입니다.", null));
                return;
        }
        send(exchange, 200, answer);
    }

    private synchronized Map<String, String> join(Map<String, String> form) {
        if (isEmpty(form.get("member_name")) || isEmpty(form.get("member_phone"))) {
            return answer(REFUSAL, "본인인증을 먼저 진행해 주세요.", null);
        }
        if (isEmpty(form.get("member_id")) || isEmpty(form.get("member_join_type"))) {
            return answer(REFUSAL, "SNS 계정 정보가 없습니다.", null);
        }
        if (find(form, "member_join_type") != null) {
            return answer(REFUSAL, "이미 가입된 회원입니다.", null);
        }
        return answer(SUCCESS, "회원가입이 완료되었습니다.", addMember(form.get("member_id"), null, form.get("member_join_type")));
    }

    private void answerProfile(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> profile = authorization != null && authorization.startsWith("Bearer ")
                ? OAuthLogin.profileOf(authorization.substring("Bearer ".length())) : null;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (profile == null) {
            answer.put("resultcode", "024");
            answer.put("message", "Authentication failed (인증 실패하였습니다.)");
            send(exchange, 401, answer);
        } else {
            answer.put("resultcode", "00");
            answer.put("message", "success");
            answer.put("response", profile);
            send(exchange, 200, answer);
        }
    }

    private static Map<String, String> answer(String code, String codeMsg, String memberIdx) {
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("code_msg", codeMsg);
        if (memberIdx != null) answer.put("member_idx", memberIdx);
        return answer;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] json = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
