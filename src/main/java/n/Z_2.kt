package n

typealias Z_2 = androidx.appcompat.widget.AppCompatTextView
