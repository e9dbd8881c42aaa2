/*
 * Callback that turns a Request into a Response through one method.
 */
package net;

public interface CreateCallback {
    Response create(Request request);
}
