/*
 * Parses a UTF-8 XML config document into a config version, two key entries (version, text,
 * modulus and exponent each), a bind-card limit, a balance flag, payment methods, security
 * questions and a server timeout. parse walks the pull-parser events and acts only on start tags,
 * matching tag names without regard to case. A parseType string remembers the last section tag
 * seen, so the shared oneline, n, e and item tags fill the fields of the right section. Getters
 * return the stored fields themselves, so callers share the arrays and Vectors.
 */
package app.payment2;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Vector;

import org.xmlpull.v1.XmlPullParser;

public class PluginConfig {
    /**
     * Taken from the version attribute of the config tag; stays null until parse sees one.
     */
    private String configVersion;

    private String frontPubKeyVersion;

    private String frontPubKeyText;

    private byte[] frontPubKeyModulus;

    private byte[] frontPubKeyExponent;

    private String upopPubKeyVersion;

    private String upopPubKeyText;

    private byte[] upopPubKeyModulus;

    private byte[] upopPubKeyExponent;

    /**
     * Parsed with new Byte, which accepts only -128 to 127; text such as "200" throws
     * NumberFormatException and ends the parse.
     */
    private byte bindCardCount;

    private String allowBalance;

    /**
     * Replaced by a new empty Vector at each paymentMethod tag, so a repeated section drops the
     * items gathered before it.
     */
    private Vector paymentMethods;

    private Vector secureQuestions;

    /**
     * Parsed from decimal text with new Long; non-numeric text throws and ends the parse, leaving
     * 0 unless an earlier tag set it.
     */
    private long serverTimeout;

    public String getConfigVersion() {
        return configVersion;
    }

    /**
     * 解析xml数据
     */
    public void parse(byte[] bytes) {
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(bytes);
            // 创建解析器
            XmlPullParser xmlPullParser = Xml.newPullParser();
            // 设置输入流及编码
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();// 返回当前事件状态
            // Never reset at end tags: once set, it stays until another section tag appears, so an
            // item after the paymentMethod section closes still goes into paymentMethods.
            String parseType = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // 元素开始事件的进入
                    case XmlPullParser.START_TAG:
                        String startName = xmlPullParser.getName();
                        // getAttributeValue returns null when the version attribute is absent, so
                        // configVersion can stay null after a config tag.
                        if (startName.equalsIgnoreCase("config")) {
                            // 获取参数节点属性值version
                            this.configVersion = xmlPullParser.getAttributeValue(
                                    null, "version");
                        } else if (startName.equalsIgnoreCase("frontPubKey")) {
                            // 更改解析状态
                            parseType = "frontPubKey";
                            // Each key section's version comes from that section tag's own version
                            // attribute.
                            this.frontPubKeyVersion = xmlPullParser.getAttributeValue(
                                    null, "version");
                        } else if (startName.equalsIgnoreCase("upopPubkey")) {
                            // 更改解析状态
                            parseType = "upopPubkey";
                            this.upopPubKeyVersion = xmlPullParser.getAttributeValue(
                                    null, "version");
                        } else if (startName.equalsIgnoreCase("oneline")) {
                            // oneline, n and e tags outside a key section (empty parseType or a
                            // list section) are skipped.
                            if ("frontPubKey".equals(parseType)) {
                                this.frontPubKeyText = xmlPullParser.nextText();
                            } else if ("upopPubkey".equals(parseType)) {
                                this.upopPubKeyText = xmlPullParser.nextText();
                            }
                        } else if (startName.equalsIgnoreCase("n")) {
                            if ("frontPubKey".equals(parseType)) {
                                this.frontPubKeyModulus = ByteCodec
                                        .decode(xmlPullParser.nextText());
                            } else if ("upopPubkey".equals(parseType)) {
                                this.upopPubKeyModulus = ByteCodec.decode(xmlPullParser
                                        .nextText());
                            }
                        } else if (startName.equalsIgnoreCase("e")) {
                            if ("frontPubKey".equals(parseType)) {
                                this.frontPubKeyExponent = ByteCodec.decode(xmlPullParser
                                        .nextText());
                            } else if ("upopPubkey".equals(parseType)) {
                                this.upopPubKeyExponent = ByteCodec.decode(xmlPullParser
                                        .nextText());
                            }
                        } else if (startName.equalsIgnoreCase("bindCardCount")) {
                            // 最大绑定卡数
                            bindCardCount = new Byte(xmlPullParser.nextText())
                                    .byteValue();
                        } else if (startName.equalsIgnoreCase("allowBalance")) {
                            allowBalance = xmlPullParser.nextText();
                        } else if (startName.equalsIgnoreCase("paymentMethod")) {
                            // 更改解析状态
                            parseType = "paymentMethod";
                            // 创建paymentMethod
                            paymentMethods = new Vector();
                        } else if (startName.equalsIgnoreCase("secureQuestion")) {
                            // 更改解析状态
                            parseType = "secureQuestion";
                            // 创建secureQuestion
                            secureQuestions = new Vector();
                        } else if (startName.equalsIgnoreCase("item")) {
                            // An item goes to the list of the last list section opened; items
                            // under no list section are skipped.
                            if ("paymentMethod".equals(parseType)) {
                                if (paymentMethods != null) {
                                    paymentMethods.add(xmlPullParser.nextText());
                                }
                            } else if ("secureQuestion".equals(parseType)) {
                                if (secureQuestions != null) {
                                    secureQuestions.add(xmlPullParser.nextText());
                                }
                            }
                        } else if (startName.equalsIgnoreCase("serverTimeout")) {
                            // 服务器超时时间
                            serverTimeout = new Long(xmlPullParser.nextText())
                                    .longValue();
                        }
                        break;
                }
                // 继续下一个元素的遍历
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing runs whether or not parsing failed, and a failure while closing is ignored.
            try {
                // 关闭stream
                if (inputStream != null)
                    inputStream.close();
            } catch (Exception closeException) {
            }
        }
    }

    /**
     * 获取前台公钥版本
     */
    public String getFrontPubKeyVersion() {
        return frontPubKeyVersion;
    }

    /**
     * 获取最大绑定卡数
     */
    public byte getBindCardCount() {
        return bindCardCount;
    }

    /**
     * 获取前台公钥模
     */
    public byte[] getFrontPubKeyModulus() {
        return frontPubKeyModulus;
    }

    /**
     * 获取前台公钥指数
     */
    public byte[] getFrontPubKeyExponent() {
        return frontPubKeyExponent;
    }

    /**
     * 获取银联公钥模
     */
    public byte[] getUpopPubKeyModulus() {
        return upopPubKeyModulus;
    }

    /**
     * 获取银联公钥指数
     */
    public byte[] getUpopPubKeyExponent() {
        return upopPubKeyExponent;
    }

    /**
     * 获取密保问题
     */
    public Vector getSecureQuestions() {
        return secureQuestions;
    }

}
