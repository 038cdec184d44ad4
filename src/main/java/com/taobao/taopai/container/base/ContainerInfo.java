package com.taobao.taopai.container.base;

/**
 * One registered container: its id, its priority and the class that is instantiated for it.
 */
public class ContainerInfo {

    public final String desc;
    public final int pos;
    public final Class containerClass;

    public ContainerInfo(String desc, int pos, Class containerClass) {
        this.desc = desc;
        this.pos = pos;
        this.containerClass = containerClass;
    }
}
