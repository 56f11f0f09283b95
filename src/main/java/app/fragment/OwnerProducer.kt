package app.fragment

typealias OwnerProducer = app.base.StoreOwnerProducer
