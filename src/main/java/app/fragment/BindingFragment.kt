package app.fragment

typealias BindingFragment<B> = app.base.BaseBindingFragment<B>
