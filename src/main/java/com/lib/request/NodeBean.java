package com.lib.request;

/**
 * One server node: its name, the preview zip URL and the caller's bean.
 */
public class NodeBean<T> {
    public String name = "";
    public String preview = "";
    public T resources;
}
