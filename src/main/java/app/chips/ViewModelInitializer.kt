package app.chips

typealias ViewModelInitializer = ViewModelProducer
