/*
 * Package-private class with no fields, methods or behavior of its own.
 */
package app.adapter;

class PlaceholderStub {
}
