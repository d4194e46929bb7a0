package app.injection;

/**
 * Base of ViewModelCImpl, which exposes the map from class name to view model provider.
 */
public abstract class AppViewModelComponent implements h7.c_2, k7.c_2.b_2, q7.a_2 {
}
