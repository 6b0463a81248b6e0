package com.mellador.tiptoe;

/**
 * Data binding variable ids; item and viewModel keep the values the binding classes use.
 */
public class BR {
    public static final int _all = 0;
    public static final int item = 2;
    public static final int viewModel = 3;
    public static final int vm = 4;
}
