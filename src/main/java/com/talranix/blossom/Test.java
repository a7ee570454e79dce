/*
 * An empty static test method; MainActivity's onCreate call does nothing.
 */
package com.talranix.blossom;

public class Test {
    public static void test() {
    }
}
