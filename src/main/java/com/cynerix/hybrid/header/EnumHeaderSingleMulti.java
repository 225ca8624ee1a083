package com.cynerix.hybrid.header;

/*头部菜单类型，父子*/
public enum EnumHeaderSingleMulti {

    /**
     * Single level: the header item itself acts as the button.
     */
    PARENT,/*父直接为按钮*/
    /**
     * Two levels: the parent opens a menu whose children are buttons.
     */
    CHILD;/*父为菜单，子为按钮*/
}
