function intervals = IntervalPartition(nvars, nint)
%INTERVALPARTITION Splits the columns 1..nvars into nint contiguous intervals.
%   INTERVALS = INTERVALPARTITION(NVARS, NINT) is NINT x 2: each row holds the
%   first and last column of one interval. Sizes differ by at most one, the
%   larger first: 10 columns into 3 give [1 4; 5 7; 8 10].
if ~isscalar(nint) || nint ~= fix(nint) || nint < 1 || nint > nvars
    error('IntervalPartition: the number of intervals must be a whole number from 1 to %d', nvars);
end
sizes = floor(nvars / nint) * ones(nint, 1);
extra = mod(nvars, nint);
sizes(1:extra) = sizes(1:extra) + 1;
last = cumsum(sizes);
intervals = [last - sizes + 1, last];
