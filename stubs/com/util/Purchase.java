// Stand-in for the in-app billing purchase (com.util.Purchase): a paid purchase, with nothing the
// app reads from it.
package com.util;

public class Purchase {

    Purchase() {
    }
}
