// The server replacement (stands in for the content, user, sign-in, billing and car-maker servers): the MQTT broker (moquette) beside it.
package stubserver;

import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The MQTT broker (moquette) the car and the phone meet on: a password per user, handed out with the
 * broker's address; keeps the last message of each topic for the tester.
 */
final class Broker {
    private final Server server = new Server();
    private final int port;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> last = new ConcurrentHashMap<>();

    Broker() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, "127.0.0.1");
        p.setProperty(IConfig.PORT_PROPERTY_NAME, String.valueOf(port));
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, "disabled");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        AbstractInterceptHandler recorder = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "recorder";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                last.put(msg.getTopicName(), new String(ByteBufUtil.getBytes(msg.getPayload()), StandardCharsets.UTF_8));
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        };
        server.startServer(new MemoryConfig(p), List.of(recorder), null,
                (clientId, username, password) -> username != null && password != null
                        && new String(password, StandardCharsets.UTF_8).equals(passwords.get(username)),
                null);
    }

    String url() {
        return "tcp://127.0.0.1:" + port;
    }

    int port() {
        return port;
    }

    /** The user's broker password (made on first use). */
    String password(String username) {
        return passwords.computeIfAbsent(username, k -> Accounts.newId().substring(0, 12));
    }

    void publish(String topic, String message) {
        last.put(topic, message);
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(message, StandardCharsets.UTF_8)).build(), "phone");
    }

    String last(String topic) {
        return topic == null ? null : last.get(topic);
    }

    void stop() {
        server.stopServer();
    }
}
