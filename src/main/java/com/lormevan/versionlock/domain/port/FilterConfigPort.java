/*
 * Outbound port that loads and saves the filter settings aggregate.
 */
package com.lormevan.versionlock.domain.port;

import com.lormevan.versionlock.domain.filter.FilterSettings;

public interface FilterConfigPort {

    FilterSettings load();

    void save(FilterSettings settings);
}
