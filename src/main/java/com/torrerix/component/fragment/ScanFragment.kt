package com.torrerix.component.fragment

import androidx.fragment.app.Fragment
import com.torrerix.component.R

/** The scan component's home screen, opened when its data has a home; the data comes in the arguments. */
class ScanFragment : Fragment(R.layout.component_fragment_scan)
