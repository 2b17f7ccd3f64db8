package com.veldalia.onvifclient.sonvif.common;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * WS-Security header: UsernameToken with PasswordDigest = Base64(SHA1(nonce + created + password)).
 */
@Root(name = "SOAP-ENV:Header")
public class Header {
    private static final String WSSE = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final String WSU = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";

    @Element(name = "Security")
    @Namespace(reference = WSSE, prefix = "wsse")
    public Security security;

    public Header(String username, String password) {
        this.security = new Security(username, password);
    }

    public static class Security {
        @Element(name = "UsernameToken")
        @Namespace(reference = WSSE, prefix = "wsse")
        public UsernameToken usernameToken;

        Security(String username, String password) {
            this.usernameToken = new UsernameToken(username, password);
        }
    }

    public static class UsernameToken {
        @Element(name = "Username")
        @Namespace(reference = WSSE, prefix = "wsse")
        public String username;
        @Element(name = "Password")
        @Namespace(reference = WSSE, prefix = "wsse")
        public Password bPassword;
        @Element(name = "Nonce")
        @Namespace(reference = WSSE, prefix = "wsse")
        public Nonce nonce;
        @Element(name = "Created")
        @Namespace(reference = WSU, prefix = "wsu")
        public String created;

        UsernameToken(String username, String password) {
            byte[] nonceBytes = new byte[16];
            new SecureRandom().nextBytes(nonceBytes);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            this.username = username;
            this.created = format.format(new Date());
            this.nonce = new Nonce(Base64.encodeToString(nonceBytes, Base64.NO_WRAP));
            try {
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                sha1.update(nonceBytes);
                sha1.update(created.getBytes("UTF-8"));
                sha1.update(password.getBytes("UTF-8"));
                this.bPassword = new Password(Base64.encodeToString(sha1.digest(), Base64.NO_WRAP));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static class Password {
        @Attribute(name = "Type")
        public String type = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest";
        @Text
        public String value;

        Password(String value) {
            this.value = value;
        }
    }

    public static class Nonce {
        @Attribute(name = "EncodingType")
        public String encodingType = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary";
        @Text
        public String value;

        Nonce(String value) {
            this.value = value;
        }
    }
}
