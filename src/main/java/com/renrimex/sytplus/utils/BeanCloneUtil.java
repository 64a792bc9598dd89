package com.renrimex.sytplus.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 深拷贝：通过 Java 序列化复制对象（模型都继承 CanCopyModel，可序列化）。
 */
public class BeanCloneUtil {

    /**
     * Returns a deep copy of obj, sharing nothing with it. A list is copied together with its
     * elements. Null, or an object that cannot be serialized, gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cloneTo(T obj) {
        if (obj == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            T copy = (T) in.readObject();
            in.close();
            return copy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
