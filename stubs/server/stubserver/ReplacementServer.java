package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpHeaderValues;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpUtil;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the app's servers on one loopback port: the backend API (Constant.BASE_URL), the
 * chat server (Constant.CHAT_SERVER_URL, socket.io at /socket.io/), the weather service
 * (Constant.WEATHER = {base}weather/), the image CDN (Constant.IMAGE_URL = {base}cdn/) and uploaded
 * files ({base}files/). netty-socketio serves socket.io; an extra handler in its pipeline answers
 * every other HTTP request through Api. Point the app at it with -Dapp.server={base}.
 *
 * In tests: {@code ReplacementServer s = ReplacementServer.start(); s.baseUrl(); s.store(); s.stop();}
 * From the command line: {@code java stubserver.ReplacementServer [port]} prints the base URL.
 */
public final class ReplacementServer {

    private final SocketIOServer io;
    private final Store store;
    private final int port;

    private ReplacementServer(SocketIOServer io, Store store, int port) {
        this.io = io;
        this.store = store;
        this.port = port;
    }

    /** Starts on a free loopback port with the data file loaded. */
    public static ReplacementServer start() {
        return start(0);
    }

    /** Starts on the given loopback port (0 = a free one). */
    public static ReplacementServer start(int port) {
        RuntimeException last = null;
        for (int attempt = 0; attempt < (port > 0 ? 1 : 5); attempt++) {
            int p = port > 0 ? port : freePort();
            try {
                return startOn(p);
            } catch (RuntimeException e) {
                last = e;
            }
        }
        throw last;
    }

    private static ReplacementServer startOn(int port) {
        Store store;
        try {
            store = new Store("http://127.0.0.1:" + port + "/");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the data file", e);
        }
        Chat chat = new Chat(store);
        Api api = new Api(store, chat);
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.setMaxHttpContentLength(32 * 1024 * 1024);
        // Long polling only: the client stays on its first transport, so no event can fall
        // between the polling and the websocket connection of an upgrade.
        config.setTransports(Transport.POLLING);
        // A packet sent while the client renews its poll can wait in the queue until the poll ends;
        // a short ping interval ends each poll within a second.
        config.setPingInterval(1000);
        SocketConfig socketConfig = new SocketConfig();
        socketConfig.setReuseAddress(true);
        config.setSocketConfig(socketConfig);
        SocketIOServer io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(AUTHORIZE_HANDLER, "replacementHttp", new HttpHandler(api));
            }
        });
        chat.attach(io);
        try {
            io.start();
        } catch (RuntimeException e) {
            io.stop();
            throw e;
        }
        return new ReplacementServer(io, store, port);
    }

    private static int freePort() {
        try (ServerSocket s = new ServerSocket(0)) {
            s.setReuseAddress(true);
            return s.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL of every service, ending in "/" (the value for -Dapp.server). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    public int port() {
        return port;
    }

    /** The in-memory store (lock it while reading: synchronized (server.store()) {...}). */
    public Store store() {
        return store;
    }

    public void stop() {
        io.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** Answers the HTTP requests that are not socket.io's; passes the others on. */
    private static final class HttpHandler extends ChannelInboundHandlerAdapter {
        private final Api api;

        HttpHandler(Api api) {
            this.api = api;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (!(msg instanceof FullHttpRequest)) {
                ctx.fireChannelRead(msg);
                return;
            }
            FullHttpRequest req = (FullHttpRequest) msg;
            QueryStringDecoder query = new QueryStringDecoder(req.uri());
            if (query.path().startsWith("/socket.io")) {
                ctx.fireChannelRead(msg);
                return;
            }
            Api.Reply reply;
            try {
                reply = api.handle(request(ctx, req, query));
            } catch (RuntimeException e) {
                JsonObject err = Api.env(0, "Server error: " + e);
                reply = Api.Reply.json(500, err);
                e.printStackTrace();
            } finally {
                req.release();
            }
            FullHttpResponse res = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(reply.code),
                    Unpooled.wrappedBuffer(reply.body));
            res.headers().set(HttpHeaderNames.CONTENT_TYPE, reply.type);
            res.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, reply.body.length);
            if (HttpUtil.isKeepAlive(req)) {
                res.headers().set(HttpHeaderNames.CONNECTION, HttpHeaderValues.KEEP_ALIVE);
                ctx.writeAndFlush(res);
            } else {
                ctx.writeAndFlush(res).addListener(ChannelFutureListener.CLOSE);
            }
        }

        private static Api.Req request(ChannelHandlerContext ctx, FullHttpRequest req, QueryStringDecoder query) {
            Map<String, String> params = new HashMap<>();
            for (Map.Entry<String, List<String>> e : query.parameters().entrySet()) {
                params.put(e.getKey(), e.getValue().isEmpty() ? null : e.getValue().get(0));
            }
            String type = req.headers().get(HttpHeaderNames.CONTENT_TYPE, "").toLowerCase();
            JsonObject body = null;
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fileTypes = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            if (type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded")) {
                HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
                try {
                    for (InterfaceHttpData d : decoder.getBodyHttpDatas()) {
                        if (d instanceof FileUpload) {
                            FileUpload f = (FileUpload) d;
                            files.put(f.getName(), f.get());
                            fileTypes.put(f.getName(), f.getContentType());
                            fileNames.put(f.getName(), f.getFilename());
                        } else if (d instanceof Attribute) {
                            params.put(d.getName(), ((Attribute) d).getValue());
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                } finally {
                    decoder.destroy();
                }
            } else if (req.content().isReadable()) {
                String text = req.content().toString(StandardCharsets.UTF_8).trim();
                if (text.startsWith("{")) {
                    JsonElement e = JsonParser.parseString(text);
                    body = e.isJsonObject() ? e.getAsJsonObject() : null;
                }
            }
            String ip = ctx.channel().remoteAddress() instanceof InetSocketAddress
                    ? ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress() : "";
            Api.Req r = new Api.Req(req.method().name(), query.path(), params, body, ip);
            r.files.putAll(files);
            r.fileTypes.putAll(fileTypes);
            r.fileNames.putAll(fileNames);
            return r;
        }
    }
}
