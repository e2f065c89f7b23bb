package com.bellerix.yplan.widget.dialog;

/**
 * Empty package-private class with no members or behaviour.
 */
class PlaceholderHolder {

}
