package com.pelnono.chat;

import ec.a_2;

/**
 * Declares no members, so no view has a member-injection method here.
 */
public abstract class ChatApp_HiltComponents$ViewC implements a_2 {}
