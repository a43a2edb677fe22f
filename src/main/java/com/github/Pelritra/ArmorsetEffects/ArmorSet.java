/*
 * Each constant's ordinal indexes ArmorsetEffects.Effects, and None has no slot there.
 */
package com.github.Pelritra.ArmorsetEffects;

public enum ArmorSet { Leather, Chain, Gold, Iron, Diamond, None }
