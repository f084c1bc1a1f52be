/*
 * Declares the overview page as a BaseFragment constructed with the name "InstitutionOverview".
 */
package com.fenreno.timetable.app.ui.institution.overview

import com.fenreno.timetable.app.base.fragments.BaseFragment

class InstitutionOverviewFragment : BaseFragment("InstitutionOverview")
