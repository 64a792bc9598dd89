package com.renrimex.sytplus.utils;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 解析服务器上的版本信息 xml，例如
 * &lt;info&gt;&lt;version&gt;12&lt;/version&gt;&lt;name&gt;app.apk&lt;/name&gt;&lt;url&gt;…&lt;/url&gt;
 * &lt;update&gt;false&lt;/update&gt;&lt;updateState&gt;修复:优化&lt;/updateState&gt;&lt;/info&gt;
 * 结果以元素名为键、文字为值（UpdateVerHelper 读取 version、update、updateState、url、name）。
 */
public class ParseXmlService {

    /**
     * Every element without child elements gives one entry (name → trimmed text). When the
     * document has an element named userType, only the entries inside it are returned, so one
     * file can hold a section per user type; otherwise the entries of the whole document.
     */
    public HashMap<String, String> parseXml(InputStream inStream, String userType) throws Exception {
        HashMap<String, String> all = new HashMap<>();
        HashMap<String, String> section = new HashMap<>();
        boolean sectionFound = false;
        int sectionDepth = -1;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inStream, "UTF-8");
        StringBuilder text = new StringBuilder();
        boolean leaf = false;
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    if (sectionDepth < 0 && userType != null && userType.length() > 0
                            && userType.equals(parser.getName())) {
                        sectionDepth = parser.getDepth();
                        sectionFound = true;
                    }
                    text.setLength(0);
                    leaf = true;
                    break;
                case XmlPullParser.TEXT:
                    text.append(parser.getText());
                    break;
                case XmlPullParser.END_TAG:
                    if (leaf) {
                        String value = text.toString().trim();
                        all.put(parser.getName(), value);
                        if (sectionDepth >= 0) {
                            section.put(parser.getName(), value);
                        }
                    }
                    if (parser.getDepth() == sectionDepth) {
                        sectionDepth = -1;
                    }
                    leaf = false;
                    text.setLength(0);
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        return sectionFound ? section : all;
    }
}
