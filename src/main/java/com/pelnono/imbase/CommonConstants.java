package com.pelnono.imbase;

public class CommonConstants {


   /**
    * Because ZERO is assigned in the static block, it is not a compile-time constant and is read
    * at run time.
    */
   public static final int ZERO;

   static {
      ZERO = 0;
   }
}
