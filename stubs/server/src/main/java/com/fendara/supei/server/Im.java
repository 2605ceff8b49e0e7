// Stand-in for the app's backend (stubs/server): the socket.io IM server on 127.0.0.1:9092.
package com.fendara.supei.server;

import com.corundumstudio.socketio.AckCallback;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Im {

    private final Store s;
    private final Map<String, SocketIOClient> online = new ConcurrentHashMap<>();

    Im(Store s) {
        this.s = s;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(9092);
        c.setAuthorizationListener(data -> {
            synchronized (s) {
                return s.tokens.containsKey(data.getSingleUrlParam("token"));
            }
        });
        SocketIOServer io = new SocketIOServer(c);
        io.addConnectListener(client -> {
            Store.User u;
            synchronized (s) {
                u = s.tokens.get(client.getHandshakeData().getSingleUrlParam("token"));
            }
            online.put(u.userId, client);
            Store.log("socket connected: user " + u.userId);
        });
        io.addDisconnectListener(client -> {
            if (online.values().remove(client)) {
                Store.log("socket disconnected");
            }
        });
        io.start();
    }

    // the app acks each message; unacked ones stay unread for /msg/rolling and /msg/offline/list
    boolean send(final Store.Msg m) {
        SocketIOClient client = online.get(m.toUser);
        if (client == null) {
            return false;
        }
        client.sendEvent("message", new AckCallback<Object>(Object.class, 30) {
            @Override
            public void onSuccess(Object result) {
                synchronized (s) {
                    m.read = true;
                }
            }
        }, m);
        return true;
    }
}
