/*
 * Declares the abstract per-ViewModel component, which only hands HiltViewModelFactory its map of
 * ViewModel providers.
 */
package com.pelnono.chat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import javax.inject.Provider;

// ViewModel-level Hilt component providing the map of ViewModel providers.
public abstract class ChatApp_HiltComponents$ViewModelC implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The keys are ViewModel class names. The factory looks up the requested class name and calls
     * that provider, and Hilt builds a new component for each ViewModel it creates.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
