/*
 * Shows an order-status page as one centred TextView built in code, with its caption picked from
 * the integer "type" argument.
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
 * An order list by status (3 to pick up, 4 delivering), a page of the rest of the program kept as
 * a plain view naming its list.
 */
class OrdersFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = arguments?.getInt("type")
        return TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setTextColor(resources.getColor(R.color.text_main))
            // Only type 3 picks the first caption. Type 4, a missing key (read as 0) and no
            // arguments at all (null) all get the second.
            text = (if (type == 3) "待取单" else "配送中") + " (type $type)"
        }
    }
}
