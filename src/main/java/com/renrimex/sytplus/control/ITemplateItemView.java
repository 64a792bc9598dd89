/*
 * Contract for item views that expose an untyped value for reading and writing.
 */
package com.renrimex.sytplus.control;

public interface ITemplateItemView {

    // 获取设置
    Object getValue();

    void setValue(Object value);

}
