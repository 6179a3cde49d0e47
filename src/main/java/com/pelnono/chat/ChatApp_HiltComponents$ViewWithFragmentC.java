package com.pelnono.chat;

import ec.a_2;

/**
 * No members of its own: views inside fragments get no member-injection method here.
 */
public abstract class ChatApp_HiltComponents$ViewWithFragmentC implements a_2 {}
