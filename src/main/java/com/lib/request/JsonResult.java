package com.lib.request;

import java.util.ArrayList;

/**
 * A node list as the server sends it: {"nodes": [...], "version": N}. Gson fills it.
 */
public class JsonResult<T> {
    public ArrayList<NodeBean<T>> nodes;
    public String version;
}
