package com.pelnono.chat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import ec.a_2;

import java.util.Map;

import yb.e;

// ViewModel-level Hilt component providing the map of ViewModel providers.
public abstract class ChatApp_HiltComponents$ViewModelC implements e,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, a_2 {
    /**
     * HiltViewModelFactory looks ViewModels up here by class name; a missing entry throws
     * IllegalStateException.
     */
    @Override
    public abstract Map<String, uc.a_2<ViewModel>> getHiltViewModelMap();
}
