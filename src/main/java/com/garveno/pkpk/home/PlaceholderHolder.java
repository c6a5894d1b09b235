/*
 * Empty package-private class that declares no fields or methods.
 */
package com.garveno.pkpk.home;

class PlaceholderHolder {
}
