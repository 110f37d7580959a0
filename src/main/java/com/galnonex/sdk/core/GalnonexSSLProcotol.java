// HTTPS sockets of the
// TLS version SSLConfig names.
package com.galnonex.sdk.core;

import com.galnonex.sdk.config.SSLConfig;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Socket factory for Apache HttpClient's HTTPS connections. Each createSocket call builds a new
 * SSLContext through factory(), so the protocol SSLConfig.GetSSLVersion returns is read again for
 * every socket.
 */
public class GalnonexSSLProcotol implements SecureProtocolSocketFactory {

    /**
     * init with three nulls makes JSSE use its default key managers, trust managers and random
     * source. An unknown protocol name throws NoSuchAlgorithmException, which is wrapped here so
     * callers only ever see IOException.
     */
    private SSLSocketFactory factory() throws IOException {
        try {
            SSLContext context = SSLContext.getInstance(SSLConfig.GetSSLVersion());
            context.init(null, null, null);
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes the one beneath it.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return factory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory().createSocket(host, port, localAddress, localPort);
    }

    /**
     * Creates an unconnected socket so the connect timeout from params can apply, and binds it to
     * the local address first. Null params gives 0, which Socket.connect treats as waiting without
     * limit.
     */
    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException {
        Socket socket = factory().createSocket();
        socket.bind(new InetSocketAddress(localAddress, localPort));
        socket.connect(new InetSocketAddress(host, port), params == null ? 0 : params.getConnectionTimeout());
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory().createSocket(host, port);
    }
}
