/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bellerix.yplan.widget.dialog;

class Placeholder {
}
