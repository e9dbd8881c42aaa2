/*
 * Callback interface whose one method receives a response string.
 */
package g1;

public interface BackListener {
    void back(String response);
}
