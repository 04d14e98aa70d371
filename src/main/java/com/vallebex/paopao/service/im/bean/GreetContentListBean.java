package com.vallebex.paopao.service.im.bean;

/**
 * The greeting texts: the player's own, how many may be kept, and the system's one.
 */
public class GreetContentListBean {
    private int customSize;
    private String[] list;
    private String systemContent;

    public int getCustomSize() {
        return customSize;
    }

    public void setCustomSize(int customSize) {
        this.customSize = customSize;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }
}
