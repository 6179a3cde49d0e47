package com.pelnono.imbase;

public class CommonConstants {


   /**
    * A compile-time constant, as the bindings' switch cases on field ids need.
    */
   public static final int ZERO = 0;
}
