package com.torrerix.component.fragment

import androidx.fragment.app.Fragment
import com.torrerix.component.R

/** The scan component's identify screen, opened directly when its data has no home; the data comes in the arguments. */
class ScanIdentifyFragment : Fragment(R.layout.component_fragment_scan_identify)
