/*
 * Empty public class whose instances carry no fields or behaviour.
 */
package net;

public class Response {
}
