package com.cynerix.android;

import androidx.databinding.BindingBuildInfo;

/**
 * Empty marker class carrying the data binding build info annotation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {}
