/*
 * Enumerates fragment kinds keyed by class simple names, so a fragment's name can be mapped back
 * to a constant with fromName.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.ui.fragment.child.ActivitiesListFragment;

enum FragmentType
{
	/**
	 * Shares its name with SearchFragmentMain, so fromName returns this earlier constant for that
	 * name.
	 */
	SearchFragment(SearchFragmentMain.class.getSimpleName()),
	FavoritesFragment(FavoritesFragment.class.getSimpleName()),
	CommunicationsFragment(CommunicationsFragment.class.getSimpleName()),
	SearchFragmentMain(SearchFragmentMain.class.getSimpleName()),
        ActivitiesFragment(ActivitiesFragment.class.getSimpleName()),
        ActivitiesListFragment(ActivitiesListFragment.class.getSimpleName());

	private final String simpleName;

	private FragmentType(String type)
	{
		simpleName = type;
	}

	@Override
	public String toString()
	{
		return simpleName;
	}

	public static FragmentType fromName(String simpleName)
	{
		// Case-insensitive linear scan in declaration order; an unknown name yields null, and a
		// null argument throws NullPointerException.
		for (FragmentType type : FragmentType.values())
			if (simpleName.equalsIgnoreCase(type.toString()))
				return type;
		return null;
	}

}
