/*
 * Builds the style 1 bottom bar in two steps. The public constructor inflates its own layout
 * straight into the given parent. The private one hands that binding's scan, chat, refresh,
 * working, resting and chat-message views to MainBottomStyle0View, and this class adds nothing of
 * its own.
 */
package com.evsatro.normalMode.activities.main.style1

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.runfastpeisong.databinding.ViewMainBottomStyle1Binding
import com.evsatro.normalMode.activities.main.style0.MainBottomStyle0View

/**
 * Inflates and attaches the layout to viewGroup as soon as it is constructed; behaves as style 0.
 */
class MainBottomStyle1View private constructor(context: Context, viewBinding: ViewMainBottomStyle1Binding) :
    MainBottomStyle0View(
        context, viewBinding.llScan, viewBinding.llChat, viewBinding.llRefreshSmall,
        viewBinding.llWorking, viewBinding.llResting, viewBinding.msgChat
    ) {

    constructor(context: Context, viewGroup: ViewGroup) :
        this(context, ViewMainBottomStyle1Binding.inflate(LayoutInflater.from(context), viewGroup, true))
}
