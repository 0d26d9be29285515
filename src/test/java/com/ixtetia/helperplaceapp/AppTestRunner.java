package com.ixtetia.helperplaceapp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.ReplacementServer;

/**
 * Robolectric, the app's host here, with the replacement server of stubs/server running: one
 * server per JVM on a free loopback port, and the app pointed at it with the app.server setting
 * before any app class loads. Other hosts are unreachable (libraries that call out fail at once).
 * The server's classes (and Gson, which its store hands out) are shared with the sandboxes.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final ReplacementServer SERVER;

    static {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if ("127.0.0.1".equals(host) || "localhost".equals(host)) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        SERVER = ReplacementServer.start();
        // Retrofit and OkHttp pick their Android platform by this name, as on a device: Retrofit
        // then hands replies to the main thread, where the app's callbacks expect them. Set after
        // the server (netty) has started, which must see the JVM as it is.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("app.server", SERVER.baseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class.getName())
                .doNotAcquirePackage("stubserver.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
