/*
 * Shows the new-task page as one centred TextView built in code rather than inflated from a
 * layout.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kuaida.distributor.R

/**
 * The new-task list, a page of the rest of the program kept as a plain view naming its list.
 */
class MainContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(R.color.text_main))
            // arguments?.getString yields null when there are no arguments or no "type" key, and
            // the caption then ends with "type null".
            text = "新任务 (type ${arguments?.getString("type")})"
        }
    }
}
