package com.pelnono.idkey.activity;

public interface RegisterForOtherActivityComponent extends RegisterForOtherActivityInjector {
}
