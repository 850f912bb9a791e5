package com.rennerix;

public final class R {}
