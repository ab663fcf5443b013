package com.obreno.salesman.base;

import static org.junit.Assert.assertEquals;

import com.obreno.salesman.base.http.HttpResult;
import com.obreno.salesman.base.http.RetrofitFormNetwork;
import com.obreno.salesman.base.login.ILogin;
import com.obreno.salesman.base.login.LoginManager;
import com.obreno.salesman.base.ui.activity.RetrofitInterface;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.obreno.salesman.HostRunner;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The HTTP layer: the headers every request carries, and the token-invalid answer leading to re-login. */
@RunWith(HostRunner.class)
public class HttpLayerTest {
    private HttpServer server;
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private volatile String answer;
    private final AtomicInteger reLoginDialogs = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        LoginManager.get().init((ILogin) Proxy.newProxyInstance(ILogin.class.getClassLoader(), new Class[]{ILogin.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getToken":
                            return "token-10001";
                        case "showReLoginDialog":
                            reLoginDialogs.incrementAndGet();
                            return null;
                        default:
                            return method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null;
                    }
                }));
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpResult call() {
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/bc/";
        return RetrofitFormNetwork.get(baseUrl, RetrofitInterface.class, false, true)
                .getScanDeleteList(Collections.singletonMap("waybillId", "JT0000000000001")).toBlocking().first();
    }

    @Test
    public void requestsCarryTheTokenAndTheDeviceHeaders() {
        answer = "{\"code\":1,\"msg\":\"\",\"data\":[]}";
        assertEquals(1, call().code);
        assertEquals("token-10001", headers.get("authtoken"));
        assertEquals("android", headers.get("devicefrom"));
        assertEquals("Android_com.obreno.salesman", headers.get("app-platform"));
        assertEquals(0, reLoginDialogs.get());
    }

    @Test
    public void aTokenInvalidAnswerShowsTheReLoginDialog() {
        answer = "{\"code\":135010037,\"msg\":\"登录已失效\",\"data\":null}";
        assertEquals(HttpResult.CODE_TOKEN_INVALID, call().code);
        assertEquals(1, reLoginDialogs.get());
    }
}
