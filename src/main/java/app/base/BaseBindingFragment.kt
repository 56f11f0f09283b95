package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** A dialog whose view comes from the binding that [createBinding] makes; the binding lives with the view. */
abstract class BaseBindingFragment<B : ViewBinding> : DialogFragment() {

    var viewBinding: B? = null

    val binding: B get() = viewBinding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createBinding(inflater, container).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    fun pop() = dismiss()
}
