package app.base

typealias BindingFragment<B> = BaseBindingFragment<B>
